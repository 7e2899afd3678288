package cn.com.lanlenor.nfc.model;

import java.util.ArrayList;

/**
 * The reparList of a 2614 answer: the repair records, read with size() and get(int).
 */
public class Group extends ArrayList<RepairInfo> {

	private static final long serialVersionUID = 1L;

}
