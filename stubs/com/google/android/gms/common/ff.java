// Stand-in for the cert-hash base class ff of Google Play services and the element classes the
// holders in src/main/java name; compile only (the hidden data stay e.a(""), as in the elements there).
package com.google.android.gms.common;

abstract class ff extends e {

    ff(byte[] bytes) {
        super(bytes);
    }

    protected abstract byte[] b();

    @Override
    byte[] a() {
        return b();
    }
}

/**
 * Each element class here returns e.a("") in place of the fixed certificate bytes that the
 * matching Play services classes carry.
 */
final class ah extends ff { ah(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ai extends ff { ai(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ak extends ff { ak(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class al extends ff { al(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class an extends ff { an(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ao extends ff { ao(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class aq extends ff { aq(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ar extends ff { ar(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class at extends ff { at(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class au extends ff { au(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ax extends ff { ax(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class az extends ff { az(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class bc extends ff { bc(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class bd extends ff { bd(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class bf extends ff { bf(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class bg extends ff { bg(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class bi extends ff { bi(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class bj extends ff { bj(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class bl extends ff { bl(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class bm extends ff { bm(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class bo extends ff { bo(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class bp extends ff { bp(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class br extends ff { br(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class bs extends ff { bs(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class bu extends ff { bu(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class bv extends ff { bv(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class bx extends ff { bx(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class by extends ff { by(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ca extends ff { ca(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class cb extends ff { cb(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class cd extends ff { cd(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ce extends ff { ce(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ch extends ff { ch(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ci extends ff { ci(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ck extends ff { ck(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class cl extends ff { cl(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class cn_2 extends ff { cn_2(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class co extends ff { co(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class cq extends ff { cq(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class cr extends ff { cr(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ct extends ff { ct(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class cu extends ff { cu(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class cw extends ff { cw(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class cx extends ff { cx(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class cz extends ff { cz(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class da extends ff { da(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class di extends ff { di(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class dj extends ff { dj(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class dl extends ff { dl(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class dm extends ff { dm(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class do_ extends ff { do_(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class dp extends ff { dp(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class du extends ff { du(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class dv extends ff { dv(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ea extends ff { ea(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class eb extends ff { eb(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class eg extends ff { eg(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class eh extends ff { eh(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ej extends ff { ej(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ek extends ff { ek(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ep extends ff { ep(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class eq extends ff { eq(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class es extends ff { es(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ex extends ff { ex(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ey extends ff { ey(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class fa extends ff { fa(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class fb extends ff { fb(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class fd extends ff { fd(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class fe extends ff { fe(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class fp extends ff { fp(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class fq extends ff { fq(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class fs extends ff { fs(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ft extends ff { ft(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class g extends ff { g(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ga extends ff { ga(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class gc extends ff { gc(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ge extends ff { ge(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class gf extends ff { gf(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class gn extends ff { gn(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class gs extends ff { gs(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class gt extends ff { gt(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class gv extends ff { gv(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class gw extends ff { gw(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class gy extends ff { gy(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class gz extends ff { gz(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class h extends ff { h(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class hb extends ff { hb(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class hc extends ff { hc(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class he extends ff { he(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class hf extends ff { hf(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class hk extends ff { hk(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class hv extends ff { hv(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class hw extends ff { hw(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class hy extends ff { hy(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class hz extends ff { hz(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ik extends ff { ik(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ir extends ff { ir(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class is extends ff { is(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class iu extends ff { iu(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class iv extends ff { iv(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ja extends ff { ja(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class jb extends ff { jb(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class jc extends ff { jc(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class jd extends ff { jd(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class jf extends ff { jf(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class jg extends ff { jg(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ji extends ff { ji(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class jj extends ff { jj(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class jn extends ff { jn(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class jo extends ff { jo(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class jq extends ff { jq(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class jr extends ff { jr(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class jt extends ff { jt(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ju extends ff { ju(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class jw extends ff { jw(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class jx extends ff { jx(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class kc extends ff { kc(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class kd extends ff { kd(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class kf extends ff { kf(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class kg extends ff { kg(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class kl extends ff { kl(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class kn extends ff { kn(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
final class ko extends ff { ko(byte[] b) { super(b); } @Override protected byte[] b() { return e.a(""); } }
