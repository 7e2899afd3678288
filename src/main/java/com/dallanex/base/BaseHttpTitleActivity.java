/*
 * Abstract activity base that adds no members to NfcBaseActivity.
 */
package com.dallanex.base;

import cn.com.lanlenor.nfc.ui.activity.NfcBaseActivity;

public abstract class BaseHttpTitleActivity extends NfcBaseActivity  {

}
