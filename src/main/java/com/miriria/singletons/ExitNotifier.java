/*
 * Lazily created singleton holding one exit flag that callers set with doExit and poll with
 * isExitting.
 */
package com.miriria.singletons;

public class ExitNotifier {
    private static ExitNotifier instance;
    boolean exit = false;

    /**
     * Creates the instance on the first call, and later calls return that same object.
     */
    public static ExitNotifier getInstance() {
        if (instance == null) {
            instance = new ExitNotifier();
        }
        return instance;
    }
    
    
    public boolean isExitting() {
        return exit;
    }

    public void doExit(boolean e) {
        exit = e;
    }

    private ExitNotifier(){
           
    }
}
