/*
 * Groups layout identifiers as public mutable static ints: six fixed literals and two read from
 * the R.layout class.
 */
package eu.syrelio.forms;

import eu.syrelio.R;

public abstract class FormLayoutIds {
    public static int firstLayoutId = 2131558643;
    public static int secondLayoutId = 2131558644;
    public static int thirdLayoutId = 2131558645;
    public static int fourthLayoutId = 2131558646;
    public static int fifthLayoutId = 2131558647;
    public static int sixthLayoutId = 2131558648;
    public static int infoItem = R.layout.form_info_item;
    public static int pickerItem = R.layout.form_picker_item;

}
