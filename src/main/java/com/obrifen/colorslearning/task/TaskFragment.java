package com.obrifen.colorslearning.task;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a task at once on the main thread while the fragment is resumed. Otherwise the task waits
 * for the next onResume, so no dialog is shown after the state was saved.
 */
public class TaskFragment extends Fragment implements TaskManager {

    private final List<Runnable> mPendingTasks = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        List<Runnable> tasks = new ArrayList<>(mPendingTasks);
        mPendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    @Override
    public void runTaskCallback(Runnable runnable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> runTaskCallback(runnable));
        } else if (isResumed()) {
            runnable.run();
        } else {
            mPendingTasks.add(runnable);
        }
    }
}
