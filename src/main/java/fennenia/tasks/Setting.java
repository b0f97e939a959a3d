/*
 * Holds a fixed catalogue of named on/off settings, each with a text value and mutable enabled and
 * secure flags, built once when the class loads. The static initialiser first fills an integer
 * index table, then a string table whose entries come from one of three decoders, then builds 71
 * constants from those strings and gathers them into one list. The decoders read the index table,
 * so it must be filled before any string is decoded or any constant is built. Every instance
 * shares the two static tables, while each keeps its own flags, which callers can flip through the
 * setters.
 */
package fennenia.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Setting {
   public static final Setting setting12;
   public static final Setting setting53;
   public static final Setting setting25;
   public static final Setting setting30;
   public static final Setting setting47;
   public static final Setting setting26;
   public static final Setting setting7;
   public static final Setting setting6;
   /**
    * Holds the 71 decoded setting values, sized by intTable[71] and filled by initStringTable;
    * each constant takes its value from the slot with its own number.
    */
   private static String[] stringTable;
   public static final Setting setting70;
   public static final Setting setting50;
   public static final Setting setting24;
   /**
    * Unlike value, this flag and enabled are not final, so a shared constant's state can be
    * changed by any caller holding it.
    */
   private boolean secure;
   /**
    * Read by every helper here as a source of small indexes and sizes, so it must be filled by
    * initIntTable before any other static method runs.
    */
   private static int[] intTable;
   public static final Setting setting35;
   public static final Setting setting33;
   public static final Setting setting18;
   public static final Setting setting64;
   public static final Setting setting23;
   public static final Setting setting8;
   public static final Setting setting14;
   public static final Setting setting22;
   public static final Setting setting45;
   /**
    * Lists all 71 constants in a fixed order that differs from their numbering; see the static
    * initialiser for that order.
    */
   public static final List<Setting> settings;
   public static final Setting setting13;
   public static final Setting setting11;
   public static final Setting setting61;
   public static final Setting setting31;
   public static final Setting setting20;
   public static final Setting setting2;
   public static final Setting setting56;
   public static final Setting setting42;
   public static final Setting setting46;
   public static final Setting setting21;
   public static final Setting setting51;
   public static final Setting setting62;
   public static final Setting setting68;
   public static final Setting setting41;
   public static final Setting setting49;
   public static final Setting setting15;
   public static final Setting setting69;
   public static final Setting setting28;
   public static final Setting setting44;
   public static final Setting setting19;
   public static final Setting setting52;
   public static final Setting setting66;
   public static final Setting setting38;
   public static final Setting setting43;
   public static final Setting setting63;
   public static final Setting setting58;
   public static final Setting setting1;
   public static final Setting setting39;
   public static final Setting setting4;
   public static final Setting setting29;
   public static final Setting setting27;
   public static final Setting setting48;
   public static final Setting setting60;
   public static final Setting setting17;
   public static final Setting setting40;
   public static final Setting setting36;
   public static final Setting setting32;
   public static final Setting setting65;
   public static final Setting setting10;
   public static final Setting setting57;
   public static final Setting setting5;
   public static final Setting setting9;
   public static final Setting setting0;
   /**
    * Fixed at construction; for the constants it is the decoded string from stringTable, which may
    * be null if its decoder failed.
    */
   private final String value;
   public static final Setting setting55;
   public static final Setting setting3;
   public static final Setting setting34;
   public static final Setting setting59;
   public static final Setting setting16;
   public static final Setting setting37;
   public static final Setting setting67;
   public static final Setting setting54;
   private boolean enabled;

   public String getValue() {
      return this.value;
   }

   /**
    * Used as the loop guard in decodeXor; it is a plain strict comparison, so the loop stops once
    * i reaches length.
    */
   private static boolean isLessThan(int first, int second) {
      return first < second;
   }

   /**
    * Takes the flags as given with no checks, and value may be null.
    */
   public Setting(String value, boolean enabled, boolean secure) {
      this.value = value;
      this.enabled = enabled;
      this.secure = secure;
   }

   @Override
   public String toString() {
      // Joins value and both flags with no separator, so a value of x that is enabled but not
      // secure prints as xtruefalse.
      return "" + this.value + "" + this.enabled + "" + this.secure + "";
   }

   /**
    * Must run after initIntTable, since both the array size and every slot index come from
    * intTable. Each slot's decoder (XOR, AES or DES) is chosen per entry and the choice must match
    * how that entry was encoded; a failed AES or DES decode leaves null in the slot.
    */
   private static void initStringTable() {
      // intTable[71] is 71, so the slots run from 0 to 70 and match the 71 constants one for one.
      stringTable = new String[intTable[71]];
      stringTable[intTable[0]] = decodeXor("", "");
      stringTable[intTable[1]] = decryptAes("", "");
      stringTable[intTable[2]] = decryptDes("", "");
      stringTable[intTable[3]] = decryptAes("", "");
      stringTable[intTable[4]] = decodeXor("", "");
      stringTable[intTable[5]] = decodeXor("", "");
      stringTable[intTable[6]] = decodeXor("", "");
      stringTable[intTable[7]] = decryptDes("", "");
      stringTable[intTable[8]] = decodeXor("", "");
      stringTable[intTable[9]] = decryptAes("", "");
      stringTable[intTable[10]] = decryptDes("", "");
      stringTable[intTable[11]] = decodeXor("", "");
      stringTable[intTable[12]] = decodeXor("", "");
      stringTable[intTable[13]] = decryptDes("", "");
      stringTable[intTable[14]] = decryptAes("", "");
      stringTable[intTable[15]] = decryptDes("", "");
      stringTable[intTable[16]] = decryptDes("", "");
      stringTable[intTable[17]] = decodeXor("", "");
      stringTable[intTable[18]] = decryptDes("", "");
      stringTable[intTable[19]] = decryptDes("", "");
      stringTable[intTable[20]] = decryptDes("", "");
      stringTable[intTable[21]] = decodeXor("", "");
      stringTable[intTable[22]] = decryptAes("", "");
      stringTable[intTable[23]] = decodeXor("", "");
      stringTable[intTable[24]] = decryptDes("", "");
      stringTable[intTable[25]] = decodeXor("", "");
      stringTable[intTable[26]] = decryptDes("", "");
      stringTable[intTable[27]] = decryptAes("", "");
      stringTable[intTable[28]] = decryptAes("", "");
      stringTable[intTable[29]] = decryptAes("", "");
      stringTable[intTable[30]] = decryptAes("", "");
      stringTable[intTable[31]] = decryptDes("", "");
      stringTable[intTable[32]] = decodeXor("", "");
      stringTable[intTable[33]] = decryptDes("", "");
      stringTable[intTable[34]] = decodeXor("", "");
      stringTable[intTable[35]] = decodeXor("", "");
      stringTable[intTable[36]] = decryptDes("", "");
      stringTable[intTable[37]] = decodeXor("", "");
      stringTable[intTable[38]] = decryptDes("", "");
      stringTable[intTable[39]] = decryptDes("", "");
      stringTable[intTable[40]] = decryptDes("", "");
      stringTable[intTable[41]] = decryptAes("", "");
      stringTable[intTable[42]] = decryptAes("", "");
      stringTable[intTable[43]] = decryptDes("", "");
      stringTable[intTable[44]] = decodeXor("", "");
      stringTable[intTable[45]] = decryptDes("", "");
      stringTable[intTable[46]] = decryptDes("", "");
      stringTable[intTable[47]] = decodeXor("", "");
      stringTable[intTable[48]] = decryptAes("", "");
      stringTable[intTable[49]] = decryptDes("", "");
      stringTable[intTable[50]] = decodeXor("", "");
      stringTable[intTable[51]] = decryptDes("", "");
      stringTable[intTable[52]] = decryptAes("", "");
      stringTable[intTable[53]] = decryptDes("", "");
      stringTable[intTable[54]] = decryptAes("", "");
      stringTable[intTable[55]] = decryptAes("", "");
      stringTable[intTable[56]] = decryptDes("", "");
      stringTable[intTable[57]] = decryptDes("", "");
      stringTable[intTable[58]] = decodeXor("", "");
      stringTable[intTable[59]] = decryptDes("", "");
      stringTable[intTable[60]] = decryptAes("", "");
      stringTable[intTable[61]] = decodeXor("", "");
      stringTable[intTable[62]] = decryptDes("", "");
      stringTable[intTable[63]] = decryptDes("", "");
      stringTable[intTable[64]] = decryptDes("", "");
      stringTable[intTable[65]] = decodeXor("", "");
      stringTable[intTable[66]] = decodeXor("", "");
      stringTable[intTable[67]] = decodeXor("", "");
      stringTable[intTable[68]] = decryptAes("", "");
      stringTable[intTable[69]] = decodeXor("", "");
      stringTable[intTable[70]] = decryptDes("", "");
   }

   // Base64-decodes the message, then XORs each char with the repeating key.
   private static String decodeXor(String msg, String keyString) {
      // The Base64 bytes are read back as UTF-8 text, so the XOR below works on chars, not on raw
      // bytes.
      msg = new String(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder decoded = new StringBuilder();
      char[] key = keyString.toCharArray();
      // The key position j and the message position i both start at intTable[0], which is 0, and
      // advance together, so j always equals i here.
      int j = intTable[0];
      char[] chars = msg.toCharArray();
      int length = chars.length;
      int i = intTable[0];

      // Walks each char once; for an empty message the loop never runs and an empty string is
      // returned.
      while(isLessThan(i, length)) {
         char c = chars[i];
         // The key wraps by taking j modulo the key length, so with a three-char key the fourth
         // message char is XORed with the first key char again.
         decoded.append((char)(c ^ key[j % key.length]));
         "".length();
         ++j;
         ++i;
         "".length();
         // always false
         if (((0x29 ^ 0x62 ^ (0x2d ^ 0x27)) & (0x64 ^ 3 ^ (0x89 ^ 0xaf) ^ -" ".length()))
               == (69 + 8 - -5 + 63 ^ 8 + 110 - 61 + 92)) {
            return null;
         }
      }

      // Returns the XORed chars as they are, with no further decoding.
      return String.valueOf(decoded);
   }

   // Each entry evaluates to its own index.
   private static void initIntTable() {
      intTable = new int[72];
      // Only this entry is chosen by a test: the masked value is 11, and 11 XOR -1 is -12, which
      // is not 0, so the second branch is taken and the entry is 0.
      intTable[0] = ((63 ^ 43 ^ 83 ^ 120) & (147 ^ 98 ^ 176 ^ 138) ^ -" ".length()) == 0 ? " ".length() : "".length();
      intTable[1] = " ".length();
      intTable[2] = "  ".length();
      intTable[3] = "   ".length();
      intTable[4] = "    ".length();
      intTable[5] = "     ".length();
      intTable[6] = "      ".length();
      intTable[7] = "       ".length();
      // Worked example: 0xaa XOR 0xb8 is 0x12, 0x92 XOR 0x88 is 0x1a, and 0x12 XOR 0x1a gives 8,
      // the length the DES key is cut to.
      intTable[8] = 0xaa ^ 0xb8 ^ (0x92 ^ 0x88);
      intTable[9] = 0xa4 ^ 0xad;
      // Addition binds tighter than XOR, so this is 135 XOR 141, which gives 10.
      intTable[10] = 30 + 99 - 46 + 52 ^ 6 + 21 - 25 + 139;
      intTable[11] = 0xb5 ^ 0xbe;
      intTable[12] = 0x65 ^ 0x5c ^ (0x80 ^ 0xb5);
      intTable[13] = 0x85 ^ 0x88;
      intTable[14] = 0xa2 ^ 0xac;
      intTable[15] = 5 + 131 - 112 + 138 ^ 109 + 116 - 126 + 74;
      // 0 XOR 4 is 4, and shifting left by two places gives 16.
      intTable[16] = (0 ^ 4) << "  ".length();
      intTable[17] = 0x7b ^ 0x6a;
      intTable[18] = 12 + 100 - 99 + 163 ^ 127 + 88 - 156 + 103;
      intTable[19] = 34 + 85 - -48 + 16 ^ 86 + 4 - -10 + 64;
      intTable[20] = 0xa2 ^ 0x95 ^ (0xa9 ^ 0x8a);
      // AND binds tighter than XOR, and 0x0d AND NOT 0x0d is 0, so the entry is just 0x3e XOR
      // 0x2b, which is 21.
      intTable[21] = 0x3e ^ 0x2b ^ (0x23 ^ 0x2e) & ~(0xce ^ 0xc3);
      intTable[22] = 138 + 87 - 157 + 102 ^ 144 + 89 - 72 + 27;
      intTable[23] = 0xd6 ^ 0xc1;
      intTable[24] = 0xfe ^ 0xa2 ^ (0x60 ^ 0x24);
      intTable[25] = 48 + 142 - 86 + 52 ^ 19 + 6 - -16 + 92;
      intTable[26] = 0x74 ^ 0x35 ^ (0x25 ^ 0x7e);
      intTable[27] = 2 ^ 0x74 ^ (0x61 ^ 0xc);
      intTable[28] = 38 + 142 - 79 + 66 ^ 121 + 88 - 41 + 19;
      intTable[29] = 0xd8 ^ 0x89 ^ (0x32 ^ 0x7e);
      intTable[30] = 0x55 ^ 0x4b;
      intTable[31] = 0x58 ^ 0xf ^ (0xc6 ^ 0x8e);
      intTable[32] = 0x83 ^ 0xa3;
      intTable[33] = 0x4a ^ 0x3c ^ (0xd ^ 0x5a);
      intTable[34] = 0x64 ^ 0x46;
      intTable[35] = 0xa7 ^ 0xb9 ^ (0x9d ^ 0xa0);
      intTable[36] = 0x23 ^ 7;
      intTable[37] = 0x6a ^ 0x4f;
      intTable[38] = 0x4e ^ 0x68;
      intTable[39] = 0x73 ^ 0x54;
      intTable[40] = 0xb2 ^ 0x9a;
      intTable[41] = 0x97 ^ 0xc7 ^ (0x59 ^ 0x20);
      intTable[42] = 0xb9 ^ 0x93;
      intTable[43] = 1 ^ 0x2a;
      intTable[44] = 0x21 ^ 0xd;
      intTable[45] = 0x9b ^ 0xb6;
      intTable[46] = 0x65 ^ 0x7b ^ (0x79 ^ 0x49);
      intTable[47] = 121 + 160 - 237 + 117 ^ 76 + 0 - 47 + 113;
      intTable[48] = 0x31 ^ 1;
      intTable[49] = 0xf2 ^ 0xc3;
      intTable[50] = 39 + 77 - 14 + 51 ^ 129 + 34 - 122 + 130;
      intTable[51] = 0x7f ^ 0x74 ^ (0x46 ^ 0x7e);
      intTable[52] = 10 + 91 - 40 + 115 ^ 82 + 94 - 87 + 43;
      intTable[53] = 144 + 111 - 210 + 125 ^ 106 + 127 - 74 + 0;
      intTable[54] = 8 ^ 0x3e;
      intTable[55] = 9 ^ 0x45 ^ (0xc2 ^ 0xb9);
      intTable[56] = 166 + 43 - 54 + 19 ^ 140 + 36 - 38 + 12;
      intTable[57] = 63 + 35 - 16 + 84 ^ 54 + 69 - 85 + 121;
      intTable[58] = 0x91 ^ 0xab;
      intTable[59] = 74 + 21 - -44 + 1 ^ 50 + 108 - 42 + 67;
      intTable[60] = 0x85 ^ 0xb9;
      intTable[61] = 161 + 150 - 307 + 170 ^ 101 + 18 - 31 + 59;
      intTable[62] = 0x43 ^ 0x7d;
      intTable[63] = 0xbd ^ 0xc7 ^ (0x37 ^ 0x72);
      intTable[64] = 0xbb ^ 0x97 ^ (0xd8 ^ 0xb4);
      intTable[65] = 110 + 141 - 221 + 218 ^ 27 + 100 - -17 + 41;
      intTable[66] = 0xe ^ 0x4c;
      intTable[67] = 42 + 98 - 86 + 80 ^ 0 + 66 - 20 + 151;
      intTable[68] = 0x58 ^ 0x1c;
      intTable[69] = 0x84 ^ 0xc1;
      intTable[70] = 0x72 ^ 0x34;
      // This last entry is 71, the size of both the string table and the settings array, one past
      // the highest index used.
      intTable[71] = 0x19 ^ 0x5e;
   }

   /**
    * Reports the current flag, which setEnabled may have changed since construction.
    */
   public boolean isEnabled() {
      return this.enabled;
   }

   public boolean isSecure() {
      return this.secure;
   }

   // Key is the full digest of the key string.
   private static String decryptAes(String encryptedMsg, String encryptionKey) {
      try {
         // The whole digest of the UTF-8 key becomes the key bytes; the digest and cipher names
         // given to getInstance decide the algorithms, and an unknown name throws, which the catch
         // below turns into null.
         SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(encryptionKey.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         // intTable[2] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up to decrypt.
         cipher.init(intTable[2], secretKeySpec);
         // The input is Base64 text; its decoded bytes are decrypted, and the plaintext is read as
         // UTF-8.
         return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedMsg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   /**
    * Changes the flag on this instance only, but the constants are shared, so the change is seen
    * by every holder of that constant.
    */
   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   // Key is the digest of the key string cut to 8 bytes.
   private static String decryptDes(String encryptedMsg, String encryptionKey) {
      try {
         // intTable[8] is 8, so only the first eight digest bytes are kept, the key size DES
         // takes.
         SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(encryptionKey.getBytes(StandardCharsets.UTF_8)), intTable[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // As in decryptAes, mode 2 decrypts, and the Base64 input and UTF-8 output are handled
         // the same way.
         cipher.init(intTable[2], secretKeySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedMsg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   /**
    * Same rule as setEnabled: the change is seen by every holder of the same instance.
    */
   public void setSecure(boolean secure) {
      this.secure = secure;
   }

   static {
      // The order matters: the index table first, then the strings that are indexed by it, then
      // the constants that read both.
      initIntTable();
      initStringTable();
      // intTable[1] is 1, so both flags are true for settings 0 through 6.
      setting0 = new Setting(stringTable[intTable[0]], intTable[1] != 0, intTable[1] != 0);
      setting1 = new Setting(stringTable[intTable[1]], intTable[1] != 0, intTable[1] != 0);
      setting2 = new Setting(stringTable[intTable[2]], intTable[1] != 0, intTable[1] != 0);
      setting3 = new Setting(stringTable[intTable[3]], intTable[1] != 0, intTable[1] != 0);
      setting4 = new Setting(stringTable[intTable[4]], intTable[1] != 0, intTable[1] != 0);
      setting5 = new Setting(stringTable[intTable[5]], intTable[1] != 0, intTable[1] != 0);
      setting6 = new Setting(stringTable[intTable[6]], intTable[1] != 0, intTable[1] != 0);
      // From here on the flags come from intTable[0], which is 0, so settings 7 through 70 start
      // with both flags false.
      setting7 = new Setting(stringTable[intTable[7]], intTable[0] != 0, intTable[0] != 0);
      setting8 = new Setting(stringTable[intTable[8]], intTable[0] != 0, intTable[0] != 0);
      setting9 = new Setting(stringTable[intTable[9]], intTable[0] != 0, intTable[0] != 0);
      setting10 = new Setting(stringTable[intTable[10]], intTable[0] != 0, intTable[0] != 0);
      setting11 = new Setting(stringTable[intTable[11]], intTable[0] != 0, intTable[0] != 0);
      setting12 = new Setting(stringTable[intTable[12]], intTable[0] != 0, intTable[0] != 0);
      setting13 = new Setting(stringTable[intTable[13]], intTable[0] != 0, intTable[0] != 0);
      setting14 = new Setting(stringTable[intTable[14]], intTable[0] != 0, intTable[0] != 0);
      setting15 = new Setting(stringTable[intTable[15]], intTable[0] != 0, intTable[0] != 0);
      setting16 = new Setting(stringTable[intTable[16]], intTable[0] != 0, intTable[0] != 0);
      setting17 = new Setting(stringTable[intTable[17]], intTable[0] != 0, intTable[0] != 0);
      setting18 = new Setting(stringTable[intTable[18]], intTable[0] != 0, intTable[0] != 0);
      setting19 = new Setting(stringTable[intTable[19]], intTable[0] != 0, intTable[0] != 0);
      setting20 = new Setting(stringTable[intTable[20]], intTable[0] != 0, intTable[0] != 0);
      setting21 = new Setting(stringTable[intTable[21]], intTable[0] != 0, intTable[0] != 0);
      setting22 = new Setting(stringTable[intTable[22]], intTable[0] != 0, intTable[0] != 0);
      setting23 = new Setting(stringTable[intTable[23]], intTable[0] != 0, intTable[0] != 0);
      setting24 = new Setting(stringTable[intTable[24]], intTable[0] != 0, intTable[0] != 0);
      setting25 = new Setting(stringTable[intTable[25]], intTable[0] != 0, intTable[0] != 0);
      setting26 = new Setting(stringTable[intTable[26]], intTable[0] != 0, intTable[0] != 0);
      setting27 = new Setting(stringTable[intTable[27]], intTable[0] != 0, intTable[0] != 0);
      setting28 = new Setting(stringTable[intTable[28]], intTable[0] != 0, intTable[0] != 0);
      setting29 = new Setting(stringTable[intTable[29]], intTable[0] != 0, intTable[0] != 0);
      setting30 = new Setting(stringTable[intTable[30]], intTable[0] != 0, intTable[0] != 0);
      setting31 = new Setting(stringTable[intTable[31]], intTable[0] != 0, intTable[0] != 0);
      setting32 = new Setting(stringTable[intTable[32]], intTable[0] != 0, intTable[0] != 0);
      setting33 = new Setting(stringTable[intTable[33]], intTable[0] != 0, intTable[0] != 0);
      setting34 = new Setting(stringTable[intTable[34]], intTable[0] != 0, intTable[0] != 0);
      setting35 = new Setting(stringTable[intTable[35]], intTable[0] != 0, intTable[0] != 0);
      setting36 = new Setting(stringTable[intTable[36]], intTable[0] != 0, intTable[0] != 0);
      setting37 = new Setting(stringTable[intTable[37]], intTable[0] != 0, intTable[0] != 0);
      setting38 = new Setting(stringTable[intTable[38]], intTable[0] != 0, intTable[0] != 0);
      setting39 = new Setting(stringTable[intTable[39]], intTable[0] != 0, intTable[0] != 0);
      setting40 = new Setting(stringTable[intTable[40]], intTable[0] != 0, intTable[0] != 0);
      setting41 = new Setting(stringTable[intTable[41]], intTable[0] != 0, intTable[0] != 0);
      setting42 = new Setting(stringTable[intTable[42]], intTable[0] != 0, intTable[0] != 0);
      setting43 = new Setting(stringTable[intTable[43]], intTable[0] != 0, intTable[0] != 0);
      setting44 = new Setting(stringTable[intTable[44]], intTable[0] != 0, intTable[0] != 0);
      setting45 = new Setting(stringTable[intTable[45]], intTable[0] != 0, intTable[0] != 0);
      setting46 = new Setting(stringTable[intTable[46]], intTable[0] != 0, intTable[0] != 0);
      setting47 = new Setting(stringTable[intTable[47]], intTable[0] != 0, intTable[0] != 0);
      setting48 = new Setting(stringTable[intTable[48]], intTable[0] != 0, intTable[0] != 0);
      setting49 = new Setting(stringTable[intTable[49]], intTable[0] != 0, intTable[0] != 0);
      setting50 = new Setting(stringTable[intTable[50]], intTable[0] != 0, intTable[0] != 0);
      setting51 = new Setting(stringTable[intTable[51]], intTable[0] != 0, intTable[0] != 0);
      setting52 = new Setting(stringTable[intTable[52]], intTable[0] != 0, intTable[0] != 0);
      setting53 = new Setting(stringTable[intTable[53]], intTable[0] != 0, intTable[0] != 0);
      setting54 = new Setting(stringTable[intTable[54]], intTable[0] != 0, intTable[0] != 0);
      setting55 = new Setting(stringTable[intTable[55]], intTable[0] != 0, intTable[0] != 0);
      setting56 = new Setting(stringTable[intTable[56]], intTable[0] != 0, intTable[0] != 0);
      setting57 = new Setting(stringTable[intTable[57]], intTable[0] != 0, intTable[0] != 0);
      setting58 = new Setting(stringTable[intTable[58]], intTable[0] != 0, intTable[0] != 0);
      setting59 = new Setting(stringTable[intTable[59]], intTable[0] != 0, intTable[0] != 0);
      setting60 = new Setting(stringTable[intTable[60]], intTable[0] != 0, intTable[0] != 0);
      setting61 = new Setting(stringTable[intTable[61]], intTable[0] != 0, intTable[0] != 0);
      setting62 = new Setting(stringTable[intTable[62]], intTable[0] != 0, intTable[0] != 0);
      setting63 = new Setting(stringTable[intTable[63]], intTable[0] != 0, intTable[0] != 0);
      setting64 = new Setting(stringTable[intTable[64]], intTable[0] != 0, intTable[0] != 0);
      setting65 = new Setting(stringTable[intTable[65]], intTable[0] != 0, intTable[0] != 0);
      setting66 = new Setting(stringTable[intTable[66]], intTable[0] != 0, intTable[0] != 0);
      setting67 = new Setting(stringTable[intTable[67]], intTable[0] != 0, intTable[0] != 0);
      setting68 = new Setting(stringTable[intTable[68]], intTable[0] != 0, intTable[0] != 0);
      setting69 = new Setting(stringTable[intTable[69]], intTable[0] != 0, intTable[0] != 0);
      setting70 = new Setting(stringTable[intTable[70]], intTable[0] != 0, intTable[0] != 0);
      // Built as an array first so that each constant can be put into a chosen slot rather than in
      // numbering order.
      Setting[] settingsArray = new Setting[intTable[71]];
      settingsArray[intTable[0]] = setting0;
      settingsArray[intTable[1]] = setting1;
      settingsArray[intTable[2]] = setting2;
      settingsArray[intTable[3]] = setting3;
      settingsArray[intTable[4]] = setting4;
      settingsArray[intTable[5]] = setting5;
      settingsArray[intTable[6]] = setting6;
      // After the first seven, slots 7 to 31 take settings 46 to 70, so the list order differs
      // from the numbering.
      settingsArray[intTable[7]] = setting46;
      settingsArray[intTable[8]] = setting47;
      settingsArray[intTable[9]] = setting48;
      settingsArray[intTable[10]] = setting49;
      settingsArray[intTable[11]] = setting50;
      settingsArray[intTable[12]] = setting51;
      settingsArray[intTable[13]] = setting52;
      settingsArray[intTable[14]] = setting53;
      settingsArray[intTable[15]] = setting54;
      settingsArray[intTable[16]] = setting55;
      settingsArray[intTable[17]] = setting56;
      settingsArray[intTable[18]] = setting57;
      settingsArray[intTable[19]] = setting58;
      settingsArray[intTable[20]] = setting59;
      settingsArray[intTable[21]] = setting60;
      settingsArray[intTable[22]] = setting61;
      settingsArray[intTable[23]] = setting62;
      settingsArray[intTable[24]] = setting63;
      settingsArray[intTable[25]] = setting64;
      settingsArray[intTable[26]] = setting65;
      settingsArray[intTable[27]] = setting66;
      settingsArray[intTable[28]] = setting67;
      settingsArray[intTable[29]] = setting68;
      settingsArray[intTable[30]] = setting69;
      settingsArray[intTable[31]] = setting70;
      // Slots 32 to 70 take settings 7 to 45, which completes the list with every constant once.
      settingsArray[intTable[32]] = setting7;
      settingsArray[intTable[33]] = setting8;
      settingsArray[intTable[34]] = setting9;
      settingsArray[intTable[35]] = setting10;
      settingsArray[intTable[36]] = setting11;
      settingsArray[intTable[37]] = setting12;
      settingsArray[intTable[38]] = setting13;
      settingsArray[intTable[39]] = setting14;
      settingsArray[intTable[40]] = setting15;
      settingsArray[intTable[41]] = setting16;
      settingsArray[intTable[42]] = setting17;
      settingsArray[intTable[43]] = setting18;
      settingsArray[intTable[44]] = setting19;
      settingsArray[intTable[45]] = setting20;
      settingsArray[intTable[46]] = setting21;
      settingsArray[intTable[47]] = setting22;
      settingsArray[intTable[48]] = setting23;
      settingsArray[intTable[49]] = setting24;
      settingsArray[intTable[50]] = setting25;
      settingsArray[intTable[51]] = setting26;
      settingsArray[intTable[52]] = setting27;
      settingsArray[intTable[53]] = setting28;
      settingsArray[intTable[54]] = setting29;
      settingsArray[intTable[55]] = setting30;
      settingsArray[intTable[56]] = setting31;
      settingsArray[intTable[57]] = setting32;
      settingsArray[intTable[58]] = setting33;
      settingsArray[intTable[59]] = setting34;
      settingsArray[intTable[60]] = setting35;
      settingsArray[intTable[61]] = setting36;
      settingsArray[intTable[62]] = setting37;
      settingsArray[intTable[63]] = setting38;
      settingsArray[intTable[64]] = setting39;
      settingsArray[intTable[65]] = setting40;
      settingsArray[intTable[66]] = setting41;
      settingsArray[intTable[67]] = setting42;
      settingsArray[intTable[68]] = setting43;
      settingsArray[intTable[69]] = setting44;
      settingsArray[intTable[70]] = setting45;
      // Arrays.asList gives a fixed-size list backed by the array, so add and remove throw, while
      // set replaces a slot in place.
      settings = Arrays.asList(settingsArray);
   }
}
