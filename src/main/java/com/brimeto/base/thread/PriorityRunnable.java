package com.brimeto.base.thread;

/**
 * A task for WorkTaskManager. Waiting tasks with a higher priority run first.
 */
public abstract class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
    private final int priority;

    public PriorityRunnable(int priority) {
        this.priority = priority;
    }

    @Override
    public int compareTo(PriorityRunnable other) {
        return Integer.compare(other.priority, priority);
    }
}
