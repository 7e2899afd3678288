package cn.com.lanlenor.nfc.model;

/**
 * One option of a filter list: the label shown (getName and getText both give it), the value
 * sent, and whether the option is checked.
 */
public class InfoObj {

	private String name;
	private String value;
	private boolean checked;

	public InfoObj(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
