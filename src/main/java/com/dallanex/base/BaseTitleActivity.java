/*
 * Abstract activity base that adds no members to BaseHttpTitleActivity.
 */
package com.dallanex.base;

public abstract class BaseTitleActivity extends BaseHttpTitleActivity{

}
