package fennenia.tasks;

public class LayoutConstants
{
	private static int[] constantTable;
	public static final int rowCount;
	public static final int colCount;
	public static final int cellSize;
	public static final int gapSize;
	public static final int startX;
	public static final int startY;
	public static final int stride;

	private static void initConstants()
	{
		constantTable = new int[7];
		constantTable[0] = ~0x2BF & 0x7FBF;
		constantTable[1] = -(~0x3340 & 0x7BC5) & (~0x411 & 0x7FDF);
		constantTable[2] = -(~0x2AA & 0x22BF) & (~0x20 & 0x25FD);
		constantTable[3] = ~0x5440 & 0x766F;
		constantTable[4] = -(~0x1C74 & 0x5C7D) & (~0x2040 & 0x7F5D);
		constantTable[5] = ~0x5A14 & 0x5FDF;
		constantTable[6] = "  ".length();
	}

	static
	{
		initConstants();
		rowCount = constantTable[0];
		colCount = constantTable[1];
		cellSize = constantTable[2];
		gapSize = constantTable[3];
		startX = constantTable[4];
		startY = constantTable[5];
		stride = constantTable[6];
	}
}
