/*
 * Callback with one method and no arguments; implementers decide what reloading means.
 */
package z.sye.space.library.touch;

public interface RefreshListener {
    /** 请求刷新一列表 **/
    void onRefresh();

}
