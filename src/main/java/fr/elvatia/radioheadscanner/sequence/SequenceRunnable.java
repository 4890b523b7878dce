package fr.elvatia.radioheadscanner.sequence;

/**
 * Abstract Runnable to simplify the animation process.
 * It will stores the animation "start point", for this with extend this SequenceRunnable and add
 * "long startTime" as parameter.
 * In the run() method, we will calculate what frame to use thanks to the elapsed time
 */

public abstract class SequenceRunnable implements Runnable {

    /**
     * Package-private so subclasses in this package can read it when computing elapsed time.
     */
    long startTime;

    public SequenceRunnable(long startTime) {
        this.startTime = startTime;
    }
}
