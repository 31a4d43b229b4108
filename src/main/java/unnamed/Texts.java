/*
 * Looks up the game's fixed strings by index in one array. Callers ask for fixed numbers, so every
 * entry must keep its position.
 */
package unnamed;

/**
 * The game's texts by number: 8 the help text, 9 to 16 the crosshair labels and 24 to 31 their
 * image names under /hongtam/, 17 the help entry's label, 18 to 20 the notes of the mod menu.
 */
public final class Texts {

  /**
   * Unused slots hold null, so get returns null for 0 to 7 and for 21 to 23.
   */
  private static final String[] TEXTS = {
      null, null, null, null, null, null, null, null, // 0 to 7
      "Ch\u1ecdn m\u1ed9t h\u1ed3ng t\u00e2m \u0111\u1ec3 ng\u1eafm. Ph\u00edm m\u0169i t\u00ean ch\u1ec9nh g\u00f3c v\u00e0 l\u1ef1c, FIRE \u0111\u1ec3 b\u1eafn.", // 8
      "H\u1ed3ng t\u00e2m 1", // 9
      "H\u1ed3ng t\u00e2m 2", // 10
      "H\u1ed3ng t\u00e2m 3", // 11
      "H\u1ed3ng t\u00e2m 4", // 12
      "H\u1ed3ng t\u00e2m 5", // 13
      "H\u1ed3ng t\u00e2m 6", // 14
      "H\u1ed3ng t\u00e2m 7", // 15
      "H\u1ed3ng t\u00e2m 8", // 16
      "H\u01b0\u1edbng d\u1eabn", // 17
      "M\u00e3 si\u00eau cao NV: nh\u1eadp \u1edf c\u1eeda h\u00e0ng nh\u00e2n v\u1eadt.", // 18
      "M\u00e3 si\u00eau cao ITEM: nh\u1eadp \u1edf c\u1eeda h\u00e0ng v\u1eadt ph\u1ea9m.", // 19
      "S60: c\u00e0i v\u00e0o th\u1ebb nh\u1edb, t\u1eaft ki\u1ec3m tra ch\u1ee9ng ch\u1ec9 tr\u1ef1c tuy\u1ebfn.", // 20
      null, null, null, // 21 to 23
      "ht1", // 24
      "ht2", // 25
      "ht3", // 26
      "ht4", // 27
      "ht5", // 28
      "ht6", // 29
      "ht7", // 30
      "ht8", // 31
  };

  /**
   * No range check is made: an index below 0 or above 31 throws ArrayIndexOutOfBoundsException,
   * and a null slot reaches the caller as null.
   */
  public static String get(int index) {
    return TEXTS[index];
  }

}
