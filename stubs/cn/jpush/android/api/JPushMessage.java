// Stand-in for JPush's JPushMessage (not served): the result of a tag or alias operation; no push service creates one.
package cn.jpush.android.api;

public class JPushMessage {
}
