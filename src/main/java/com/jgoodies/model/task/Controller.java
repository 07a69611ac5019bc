package com.jgoodies.model.task;

import com.jgoodies.app.main.throttle.ProgressSink;

/**
 * Controls a running task: it can be paused, resumed and finished,
 * and reports its progress to a model.
 */
public interface Controller {

    public void setModel(ProgressSink pm);

    public void pause();

    public void resume();

    public void finish();

}
