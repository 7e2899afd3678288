package cn.com.lanlenor.nfc.model;

import java.io.Serializable;

/**
 * What goes over the wire: every request and response model.
 */
public interface IModel extends Serializable {
}
