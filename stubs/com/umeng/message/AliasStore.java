// Stand-in for Umeng push's alias store: no push service here, so no alias is ever set.
package com.umeng.message;

import android.content.Context;

public class AliasStore {

    private static final AliasStore INSTANCE = new AliasStore();

    public static AliasStore getInstance(Context context) {
        return INSTANCE;
    }

    public boolean checkAlias(String alias, String type) {
        return false;
    }
}
