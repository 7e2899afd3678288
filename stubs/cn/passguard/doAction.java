// Stand-in for the PassGuard SDK's keyboard action callback (cn.passguard.doAction).
package cn.passguard;

public interface doAction {

    void doActionFunction();
}
