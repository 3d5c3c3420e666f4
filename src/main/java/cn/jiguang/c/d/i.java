/*
 * Routes push-service requests from app code in one of two ways: straight into PushService through
 * a startService intent, or as a task handed to cn.jiguang.c.f.d.a(). It also dispatches the
 * actions that arrive back on that side to the cn.jiguang.c.b.e manager. The single instance comes
 * from a(), which is guarded by the static lock c. Both public entry points first call b(Context),
 * which records the application context and several platform checks once, behind the a_3 flag. The
 * static table z, rebuilt at class load, supplies every log tag, message, action name and bundle
 * key the methods compare against, so each table position must stay aligned with the code that
 * reads it.
 */
package cn.jiguang.c.d;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.c.a_2;
import cn.jiguang.service.Protocol;
import cn.jpush.android.service.PushService;

import java.util.Iterator;

public final class i {
    /**
     * Singleton returned by a(), created while holding the lock c.
     */
    private static i d_3;
    /**
     * String table filled by the static initializer; slot 0 is the log tag in every log call, and
     * the other slots serve as messages, action names and bundle keys.
     */
    static final String[] z;
    /**
     * Lock for singleton creation, assigned at the end of the static initializer after z, so it
     * exists before a() can run.
     */
    private static Object c;
    /**
     * Becomes true once b(Context) has run its checks, so later calls skip them.
     */
    private boolean a_3;
    /**
     * Application context captured by b(Context); package-visible so access$5500 can hand it to
     * the manager.
     */
    Context b_3;
    /**
     * Result of cn.jiguang.f.a.p at first init; returned by a(Context) and required for f_2 to be
     * true.
     */
    private boolean e_3;
    /**
     * True only when e_3 holds and cn.jiguang.f.a.q also passes; when false, b(Context) calls
     * f.a().a(context).
     */
    private boolean f_2;
    /**
     * True when the process running this code has the same name as the package, which on Android
     * marks the app's default process.
     */
    boolean g_2;

    // Decodes the string table
    static {
        // The 23 slots are produced in turn: the encoded text is XOR-transformed character by
        // character, interned, stored at index, and the state counter then picks the next slot.
        String[] table = new String[23];
        int index = 0;
        String encoded = "";
        int state = -1;
        decode: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int phase;
            if (length <= 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        // The XOR key cycles with the character position modulo 5, so the same
                        // character transforms differently at different offsets.
                        switch (keyPos % 5) {
                            case 0:
                                key = 68;
                                break;
                            case 1:
                                key = 4;
                                break;
                            case 2:
                                key = 5;
                                break;
                            case 3:
                                key = 109;
                                break;
                            default:
                                key = 17;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    phase = 1;
                    continue;
                }
                if (length <= pos) {
                    String decoded = new String(chars).intern();
                    // state starts at -1, so the default branch fills slot 0 first; states 0 to 20
                    // then fill slots 1 to 21, and state 21 fills slot 22.
                    switch (state) {
                        case 0:
                            table[index] = decoded;
                            index = 2;
                            encoded = "";
                            state = 1;
                            continue decode;
                        case 1:
                            table[index] = decoded;
                            index = 3;
                            encoded = "";
                            state = 2;
                            continue decode;
                        case 2:
                            table[index] = decoded;
                            index = 4;
                            encoded = "";
                            state = 3;
                            continue decode;
                        case 3:
                            table[index] = decoded;
                            index = 5;
                            encoded = "";
                            state = 4;
                            continue decode;
                        case 4:
                            table[index] = decoded;
                            index = 6;
                            encoded = "";
                            state = 5;
                            continue decode;
                        case 5:
                            table[index] = decoded;
                            index = 7;
                            encoded = "";
                            state = 6;
                            continue decode;
                        case 6:
                            table[index] = decoded;
                            index = 8;
                            encoded = "";
                            state = 7;
                            continue decode;
                        case 7:
                            table[index] = decoded;
                            index = 9;
                            encoded = "";
                            state = 8;
                            continue decode;
                        case 8:
                            table[index] = decoded;
                            index = 10;
                            encoded = "";
                            state = 9;
                            continue decode;
                        case 9:
                            table[index] = decoded;
                            index = 11;
                            encoded = "";
                            state = 10;
                            continue decode;
                        case 10:
                            table[index] = decoded;
                            index = 12;
                            encoded = "";
                            state = 11;
                            continue decode;
                        case 11:
                            table[index] = decoded;
                            index = 13;
                            encoded = "";
                            state = 12;
                            continue decode;
                        case 12:
                            table[index] = decoded;
                            index = 14;
                            encoded = "";
                            state = 13;
                            continue decode;
                        case 13:
                            table[index] = decoded;
                            index = 15;
                            encoded = "";
                            state = 14;
                            continue decode;
                        case 14:
                            table[index] = decoded;
                            index = 16;
                            encoded = "";
                            state = 15;
                            continue decode;
                        case 15:
                            table[index] = decoded;
                            index = 17;
                            encoded = "";
                            state = 16;
                            continue decode;
                        case 16:
                            table[index] = decoded;
                            index = 18;
                            encoded = "";
                            state = 17;
                            continue decode;
                        case 17:
                            table[index] = decoded;
                            index = 19;
                            encoded = "";
                            state = 18;
                            continue decode;
                        case 18:
                            table[index] = decoded;
                            index = 20;
                            encoded = "";
                            state = 19;
                            continue decode;
                        case 19:
                            table[index] = decoded;
                            index = 21;
                            encoded = "";
                            state = 20;
                            continue decode;
                        case 20:
                            table[index] = decoded;
                            index = 22;
                            encoded = "";
                            state = 21;
                            continue decode;
                        case 21:
                            table[index] = decoded;
                            // The table is published to z and the lock object created only after
                            // the last slot is written, which ends the loop.
                            z = table;
                            i.c = new Object();
                            break decode;
                        default:
                            table[index] = decoded;
                            index = 1;
                            encoded = "";
                            state = 0;
                            continue decode;
                    }
                }
                phase = 0;
            }
        }
    }

    /**
     * Returns the shared instance, creating it on the first call while holding c so that
     * concurrent first callers get the same object.
     */
    public static i a() {
        synchronized (c) {
            if (d_3 == null) {
                d_3 = new i();
            }
        }
        return d_3;
    }

    /**
     * Handles an action delivered back from a queued task. It logs the action and bundle, hands
     * the stored application context to the manager, then picks one branch by comparing action
     * with entries of z; an unmatched action is only logged.
     */
    static void access$5500(i bridge, String action, Bundle bundle) {
        cn.jiguang.d.d.c(z[0], new StringBuilder(z[12]).append(action).append(z[5]).append(bundle).toString());
        // Runs before every branch, so the manager receives the context even for unmatched
        // actions.
        cn.jiguang.c.b.e.a().a(bridge.b_3);
        if (action.equals(z[7])) {
            // When the long held in cn.jiguang.c.b.g.a_3 is 0, the manager's f() is called
            // instead.
            if (cn.jiguang.c.b.g.a_3.get() == 0L) {
                cn.jiguang.c.b.e.a().f();
            }
        } else if (action.equals(z[16])) {
            // Same zero check; a non-zero value becomes the first argument of Protocol.SendData.
            if (cn.jiguang.c.b.g.a_3.get() == 0L) {
                cn.jiguang.c.b.e.a().f();
            } else {
                // The raw bytes under key z[19] pass through cn.jiguang.c.e.a.a.b.a with second
                // argument 1 before sending, together with the int stored under z[10].
                byte[] payload = cn.jiguang.c.e.a.a.b.a(bundle.getByteArray(z[19]), 1);
                int count = bundle.getInt(z[10]);
                Protocol.SendData(cn.jiguang.c.b.g.a_3.get(), payload, count);
            }
        } else if (z[8].equals(action)) {
            cn.jiguang.c.b.e.a().b(bundle);
        } else if (z[11].equals(action)) {
            cn.jiguang.c.b.e.a().a(bundle);
        } else if (action.equals(z[9])) {
            // The branches from here on read their string from the same key, z[17].
            String string = bundle.getString(z[17]);
            a.a();
            a.a(bridge.b_3, string, cn.jiguang.c.b.g.a_3.get(), bundle, cn.jiguang.c.b.e.a().b());
        } else if (action.equals(z[18])) {
            String string = bundle.getString(z[17]);
            cn.jiguang.c.b.e.a().a(string, bundle, a_2.f);
        } else if (action.equals(z[14])) {
            String string = bundle.getString(z[17]);
            cn.jiguang.c.b.e manager = cn.jiguang.c.b.e.a();
            String ignored = a_2.f;
            manager.a(string, bundle);
        } else if (action.equals(z[20])) {
            // Unlike the send branch, these bytes go to the manager unchanged, with a count read
            // from z[13] rather than z[10].
            byte[] byteArray = bundle.getByteArray(z[19]);
            int count = bundle.getInt(z[13]);
            String string = bundle.getString(z[17]);
            cn.jiguang.c.b.e.a();
            cn.jiguang.c.b.e.a(byteArray, string, count);
        } else {
            cn.jiguang.d.d.g(z[0], new StringBuilder(z[15]).append(action).toString());
        }
    }

    /**
     * Forwards to c without using bridge; returns whether startService accepted the intent.
     */
    static boolean access$5700(i bridge, Context context, String action, Bundle bundle) {
        return c(context, action, bundle);
    }

    /**
     * The body runs only on the first call; later calls return at once, so the context seen first
     * is the one kept in b_3.
     */
    private void b(Context context) {
        if (!a_3) {
            this.b_3 = context.getApplicationContext();
            // When p reports false, the static cn.jiguang.c.b.b.a_3 is reset to 0, and f_2 is
            // forced false as well.
            e_3 = cn.jiguang.f.a.p(context);
            if (!e_3) {
                cn.jiguang.c.b.b.a_3 = 0;
            }
            // Short-circuits, so q is consulted only when e_3 is already true.
            f_2 = e_3 && cn.jiguang.f.a.q(context);
            if (!f_2) {
                f.a().a(context);
            }
            Context appContext = this.b_3;
            // Finds this process's name by matching its pid in the running-process list; if no
            // entry matches, the name stays empty.
            int myPid = android.os.Process.myPid();
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager) appContext.getSystemService(z[21]))
                    .getRunningAppProcesses().iterator();
            String processName;
            while (true) {
                if (!iterator.hasNext()) {
                    processName = "";
                    break;
                }
                ActivityManager.RunningAppProcessInfo info = iterator.next();
                if (info.pid == myPid) {
                    processName = info.processName;
                    break;
                }
            }
            String packageName = this.b_3.getPackageName();
            // g_2 becomes true only when the matched process name equals the package name.
            if (processName != null && packageName != null && this.b_3.getPackageName().equals(processName)) {
                g_2 = true;
            } else {
                g_2 = false;
            }
            a_3 = true;
            return;
        }
    }

    /**
     * Builds an explicit intent for PushService with the given action and optional extras and
     * starts it. A SecurityException from startService is logged and becomes a false return
     * instead of propagating.
     */
    static boolean c(Context context, String action, Bundle bundle) {
        boolean started = false;
        try {
            Intent intent = new Intent(context, PushService.class);
            intent.setAction(action);
            // A null bundle just leaves the intent without extras.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startService(intent);
            started = true;
        } catch (SecurityException e) {
            cn.jiguang.d.d.h(i.z[0], new StringBuilder(i.z[6]).append(e.getMessage()).toString());
        }
        return started;
    }

    /**
     * Logs the call (the bundle is printed as z[4] when null), runs the one-time init, then queues
     * a new j built with flag 1 on cn.jiguang.c.f.d.a() instead of acting on the calling thread.
     */
    public final void a(Context context, String action, Bundle bundle) {
        cn.jiguang.d.d.c(z[0],
                new StringBuilder(z[22]).append(action).append(z[5]).append(bundle == null ? z[4] : bundle.toString())
                .toString());
        b(context);
        // Fallback so the queued work has a context even if b(Context) left b_3 unset.
        if (b_3 == null) {
            b_3 = context.getApplicationContext();
        }
        cn.jiguang.c.f.d.a().a(new j(this, context, action, bundle, 1));
    }

    /**
     * Triggers the one-time init if needed and returns the cached e_3, so the platform check runs
     * at most once per instance.
     */
    public final boolean a(Context context) {
        b(context);
        return e_3;
    }

    /**
     * Sends an action toward PushService, but only if JCoreInterface.init(context, false)
     * succeeds. After init it either queues a j with flag 0, when cn.jiguang.c.b.b.c() is false,
     * or starts the service directly through c.
     */
    public final void b(Context context, String action, Bundle bundle) {
        cn.jiguang.d.d.c(z[0],
                new StringBuilder(z[1]).append(action).append(z[5]).append(bundle == null ? z[4] : bundle.toString())
                .toString());
        if (!JCoreInterface.init(context, false)) {
            cn.jiguang.d.d.g(z[0], z[3]);
        } else {
            b(context);
            if (context == null) {
                cn.jiguang.d.d.g(z[0], z[2]);
            } else if (!cn.jiguang.c.b.b.c()) {
                cn.jiguang.c.f.d.a().a(new j(this, context, action, bundle, 0));
            } else {
                c(context, action, bundle);
            }
        }
    }
}
