/*
 * Declares a single hook through which a caller hands over a Runnable.
 */
package com.obrifen.colorslearning.task;

public interface TaskManager {
    void runTaskCallback(Runnable runnable);
}
