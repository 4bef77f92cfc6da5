/*
 * Empty ViewUtils.Callback subclass whose constructor ignores the given activity and keeps no
 * state.
 */
package handlers;

import com.brstore.p2tech.activity.LogadoActivity;

import util.ViewUtils;

public class LogadoPresenter extends ViewUtils.Callback {
    public LogadoPresenter(LogadoActivity logadoActivity) {
    }
}
