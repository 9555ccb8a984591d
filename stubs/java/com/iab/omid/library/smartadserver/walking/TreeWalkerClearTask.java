// Stand-in for the Open Measurement SDK's tree walker reset (see ../Omid.java).
package com.iab.omid.library.smartadserver.walking;

public class TreeWalkerClearTask implements Runnable {
    private final TreeWalker treeWalker;

    public TreeWalkerClearTask(TreeWalker treeWalker) {
        this.treeWalker = treeWalker;
    }

    @Override
    public void run() {
        treeWalker.walkedViews.clear();
    }
}
