package cn.com.lanlenor.nfc.ui.widget;

/**
 * A title-bar action shown as a text with an icon on its left.
 */
public abstract class ClickAction extends ActionClickListener {

    private final String text;

    public ClickAction(String text, int imageRes) {
        super(imageRes);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
