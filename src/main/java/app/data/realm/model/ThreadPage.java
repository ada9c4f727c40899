package app.data.realm.model;

import app.data.realm.g0;
import m.b.n0.l_2;
import app.data.realm.v0;

import p.k.b.g_2;

public class ThreadPage extends g0 implements v0 {

    public String nextPageCursor;

    public int    threadID;

    /**
     * The default page has threadID 0 and an empty cursor, so b() returns "" rather than null
     * until a cursor is set.
     */
    public ThreadPage() {
        this(0, "");
        if (this instanceof l_2) {
            ((l_2) this).e();
        }
    }

    public ThreadPage(int threadID, String str) {
        g_2.e(str, "nextPageCursor");
        // lets a proxy subclass set up its object state
        if (this instanceof l_2) {
            ((l_2) this).e();
        }
        realmSet$threadID(threadID);
        setNextPageCursor(str);
    }

    @Override
    public String b() {
        return this.nextPageCursor;
    }

    public void setNextPageCursor(String str) {
        this.nextPageCursor = str;
    }

    @Override
    public int realmGet$threadID() {
        return this.threadID;
    }

    public void realmSet$threadID(int threadID) {
        this.threadID = threadID;
    }
}
