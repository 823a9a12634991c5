/*
 * Holds a message with a title, a text, an id and up to two buttons, each described by a label, a
 * FUNC_ code and optional data, plus the inherited status and errmsg. The FUNC_ constants give the
 * codes 0 to 3 that the button fields use; bt1func and bt2func themselves accept any int.
 */
package response.data;

public class DataNews extends DataBaseResponse {

    //0: invisible
    public static final int FUNC_NONE = 0;
    //1: execute nothing
    public static final int FUNC_CANCEL = 1;
    //2: open market app when pressed OK
    public static final int FUNC_OK = 2;
    //3: open bt2data in browser
    public static final int FUNC_URL = 3;

private String title;
       private     String text;
        //message id
        private String resp_id;
        //button texts
        private String bt1text;
        private String bt2text;

        //0: invisible
private int        bt1func;
/**
 * Because FUNC_NONE is 0, the int default, a button whose func was never set falls into the
 * invisible case.
 */
private int        bt2func;

        //optional url to be opened, see FUNCs
private String        bt1data;
/**
 * Each data string goes with the func of the same number and is null when not set.
 */
private String        bt2data;

    public String getBt1data() {
        return bt1data;
    }

    public int getBt1func() {
        return bt1func;
    }

    public String getBt1text() {
        return bt1text;
    }

    public String getBt2data() {
        return bt2data;
    }

    public int getBt2func() {
        return bt2func;
    }

    public String getBt2text() {
        return bt2text;
    }

    public String getResp_id() {
        return resp_id;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setBt1data(String bt1data) {
        this.bt1data = bt1data;
    }

    public void setBt1func(int bt1func) {
        this.bt1func = bt1func;
    }

    public void setBt1text(String bt1text) {
        this.bt1text = bt1text;
    }

    public void setBt2data(String bt2data) {
        this.bt2data = bt2data;
    }

    public void setBt2func(int bt2func) {
        this.bt2func = bt2func;
    }

    public void setBt2text(String bt2text) {
        this.bt2text = bt2text;
    }

    public void setResp_id(String resp_id) {
        this.resp_id = resp_id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
