/*
 * Builds a GoogleSignInConfig from its fields; with none set, a() gives only the openid scope, no
 * account, no client id and all flags false.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class b_2 {
    private Account f;
    private boolean d;
    private String e;
    private boolean b;
    private boolean c;
    private Set<Scope> a = new HashSet(Arrays.asList(new Scope[]{GoogleSignInConfig.c}));

    public GoogleSignInConfig a() {
        return new GoogleSignInConfig(this.a, this.f, this.d, this.b, this.c, this.e);
    }
}
