// Stand-in for the Mapbox Maps SDK v10 (a plain stand-in that draws no map): style expressions, kept
// as their JSON form, e.g. ["==", ["%", ["get", "ele"], 50], 0].
package com.mapbox.maps.extension.style.expressions.generated

class Expression private constructor(private val json: String) {
    override fun toString() = json

    companion object {
        fun eq(vararg expressions: Expression) = operator("==", expressions.toList())
        fun mod(vararg expressions: Expression) = operator("%", expressions.toList())
        fun get(key: String) = operator("get", listOf(string(key)))
        fun has(key: String) = operator("has", listOf(string(key)))
        fun literal(value: Long) = Expression(value.toString())
        private fun string(value: String) = Expression("\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"")
        private fun operator(name: String, arguments: List<Expression>) =
            Expression((listOf(string(name)) + arguments).joinToString(", ", "[", "]"))
    }
}
