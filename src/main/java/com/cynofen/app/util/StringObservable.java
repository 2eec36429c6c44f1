/*
 * Process-wide Observable singleton whose notifyObservers calls setChanged first, so every call
 * reaches the registered observers.
 */
package com.cynofen.app.util;

import java.util.Observable;

public class StringObservable extends Observable {
    private static StringObservable ourInstance = new StringObservable();

    public static StringObservable getInstance() {
        return ourInstance;
    }

    private StringObservable() {
    }

    @Override
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }
}
