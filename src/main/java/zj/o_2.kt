package zj

import java.lang.reflect.Type

interface o_2 : gk.m_2 {
    fun a(): Type
}
