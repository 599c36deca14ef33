// Stand-in for Mob SMSSDK's EventHandler (not served by any registry): callers override afterEvent,
// which SMSSDK calls on a worker thread.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
