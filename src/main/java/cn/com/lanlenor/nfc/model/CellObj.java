package cn.com.lanlenor.nfc.model;

/**
 * One cell of the business grid: its caption, its image resource and whether it may be dragged.
 */
public class CellObj {

	private String des;
	private int imgId;
	private boolean canReorder;

	public CellObj(String des, int imgId, boolean canReorder) {
		this.des = des;
		this.imgId = imgId;
		this.canReorder = canReorder;
	}

	public String getDes() {
		return des;
	}

	public int getImgId() {
		return imgId;
	}

	public boolean isCanReorder() {
		return canReorder;
	}
}
