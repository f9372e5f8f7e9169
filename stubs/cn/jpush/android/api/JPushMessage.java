// Stand-in for JPush's alias/tag operation result (JPush is not served here). The app only passes it
// on; with no push service none is ever delivered.
package cn.jpush.android.api;

/**
 * Empty here, while JPush's result object carries the alias, tags, error code and sequence.
 */
public class JPushMessage {
}
