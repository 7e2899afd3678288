// Stand-in for MobTools' obfuscated value source (com.mob.tools.utils.c) that the Weibo auth check polls through z().
package com.mob.tools.utils;

public interface c {

    String z();
}
