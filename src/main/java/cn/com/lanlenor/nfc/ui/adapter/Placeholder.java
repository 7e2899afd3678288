/*
 * Empty package-private class with no fields or methods.
 */
package cn.com.lanlenor.nfc.ui.adapter;

class Placeholder {
}
