/*
 * A property delegate whose value can be set once, to a non-null value. Reading it before then
 * throws IllegalStateException, and later or null writes are logged and ignored.
 */
package app.time

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WriteOnceProperty<T : Any?> : ReadWriteProperty<Any?, T> {
    @JvmField
    var _value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return _value ?: throw IllegalStateException()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // only a non-null value may be set, and only once
        if (_value == null && value != null) {
            this._value = value
        } else {
            Logger.error("illegal value ,can not set a exist value")
        }
    }
}
