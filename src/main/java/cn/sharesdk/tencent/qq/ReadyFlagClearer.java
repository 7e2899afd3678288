/*
 * Runnable that sets the QQ platform's ready flag to false.
 */
package cn.sharesdk.tencent.qq;

class ReadyFlagClearer implements Runnable {
	final QQ platform;
	ReadyFlagClearer(QQ tencent) {
		platform = tencent;
	}
	
	@Override
	public void run() {
		platform.ready = false;
	}
}
