package app.data.realm.model;

import app.data.realm.g0;
import m.b.n0.l_2;
import app.data.realm.p0;

import p.k.b.g_2;

public class MessageModel extends g0 implements p0 {

    public String messageContent;

    /**
     * The no-argument constructor starts messageContent as an empty string rather than null.
     */
    public MessageModel() {
        this("");
        if (this instanceof l_2) {
            ((l_2) this).e();
            ((l_2) this).e();
        }
    }

    public MessageModel(String str) {
        g_2.e(str, "messageContent");
        // lets a proxy subclass set up its object state
        if (this instanceof l_2) {
            ((l_2) this).e();
        }
        realmSet$messageContent(str);
    }

    @Override
    public String realmGet$messageContent() {
        return this.messageContent;
    }

    public void realmSet$messageContent(String str) {
        this.messageContent = str;
    }
}
