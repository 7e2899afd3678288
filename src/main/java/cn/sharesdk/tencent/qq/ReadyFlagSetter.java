/*
 * Runnable that sets the QQ platform's ready flag to true.
 */
package cn.sharesdk.tencent.qq;

class ReadyFlagSetter implements Runnable {
	final QQ platform;
	ReadyFlagSetter(QQ tencent) {
		platform = tencent;
	}
	
	@Override
	public void run() {
		platform.ready = true;
	}
}
