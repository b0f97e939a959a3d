/*
 * Exposes a fixed set of int values as static final fields, each copied from a 23-entry table
 * built in the static initializer. The fields constant5Alias, constant9Alias and constant12Alias
 * read the same indices as constant5, constant9 and constant12, so each pair holds the same value,
 * for example 110 for index 5. Fields are final, so their values are fixed once the class has
 * loaded.
 */
package fennenia.tasks;

public class ConfigConstants {
	private static final int constant14;
	public static final int constant3;
	public static final int constant9;
	private static final int constant11;
	public static final int constant5;
	private static final int constant10;
	public static final int constant5Alias;
	public static final int constant12Alias;
	private static final int constant13;
	private static final int constant8;
	private static final int constant6;
	private static final int constant9Alias;
	private static final int constant22;
	public static final int constant12;
	private static final int constant16;
	private static final int constant18;
	private static final int constant7;
	private static final int constant19;
	/**
	 * Left non-final and kept after initialization; the named fields are copies, so changing the
	 * table later does not change them.
	 */
	private static int[] constantTable;
	private static final int constant2;
	private static final int constant1;
	public static final int constant20;
	private static final int constant4;
	private static final int constant15;
	public static final int constant0;
	private static final int constant21;
	private static final int constant17;
	
	static  {
		// Must run first: every final field below reads constantTable, which stays null until this
		// call fills it.
		initConstantTable();
		// Index 0 holds 2000, well outside the 75–125 range of the other entries.
		constant0 = constantTable[0];
		constant1 = constantTable[1];
		constant2 = constantTable[2];
		constant3 = constantTable[3];
		constant4 = constantTable[4];
		constant5 = constantTable[5];
		constant6 = constantTable[6];
		constant7 = constantTable[7];
		constant8 = constantTable[8];
		constant9 = constantTable[9];
		constant10 = constantTable[10];
		constant11 = constantTable[11];
		// Reads index 9 again, so it equals constant9 (79).
		constant9Alias = constantTable[9];
		constant12 = constantTable[12];
		constant13 = constantTable[13];
		// Reads index 12 again, so it equals constant12 (80).
		constant12Alias = constantTable[12];
		constant14 = constantTable[14];
		constant15 = constantTable[15];
		// Reads index 5 again, so it equals constant5 (110).
		constant5Alias = constantTable[5];
		constant16 = constantTable[16];
		constant17 = constantTable[17];
		constant18 = constantTable[18];
		constant19 = constantTable[19];
		constant20 = constantTable[20];
		constant21 = constantTable[21];
		constant22 = constantTable[22];
	}
	
	private static void initConstantTable() {
		// Size 23 must cover indices 0–22 read above; a smaller table throws
		// ArrayIndexOutOfBoundsException during class initialization.
		constantTable = new int[23];
		constantTable[0] = 2000;
		constantTable[1] = 93;
		constantTable[2] = 92;
		constantTable[3] = 75;
		constantTable[4] = 85;
		constantTable[5] = 110;
		constantTable[6] = 88;
		constantTable[7] = 98;
		constantTable[8] = 81;
		constantTable[9] = 79;
		constantTable[10] = 96;
		constantTable[11] = 90;
		constantTable[12] = 80;
		constantTable[13] = 86;
		constantTable[14] = 99;
		constantTable[15] = 91;
		constantTable[16] = 83;
		constantTable[17] = 94;
		constantTable[18] = 82;
		constantTable[19] = 87;
		constantTable[20] = 125;
		constantTable[21] = 84;
		constantTable[22] = 89;
	}
}
