/*
 * Adapts java.util.Observer so subclasses get one no-argument hook, called on every update
 * whatever the observable or argument.
 */
package com.zenvetia.meiyu.common.net.download;

import java.util.Observable;
import java.util.Observer;

public  abstract class Watcher implements Observer {

    @Override
    public void update(Observable o, Object arg) {
        ontifyDownloadDataChange();
    }

    public abstract void ontifyDownloadDataChange();
}
