/*
 * Groups public static integer identifier arrays and one standalone index. None of the fields are
 * final, so any caller can replace an array or change its elements.
 */
package app.resources.ids;

public abstract class StyleableIds {

  public static int[] iconAttrs = new int[]{16843173, 16844052};

  public static int[] layoutAttrs = new int[]{2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162};

  public static int[] mainAttrs = new int[]{16843173, 16843551, 16844359, 2130968627, 2130969277};

  public static int[] paddingAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969154, 2130969163, 2130969164, 2130969165, 2130970036};

  /**
   * Never assigned here, so it starts at 0.
   */
  public static int index;

  public static int[] textAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

  public static int[] viewAttrs = new int[]{2130969052};
}
