package zj

interface j_2<out R> : mj.c_2<R> {
    val arity: Int
}
