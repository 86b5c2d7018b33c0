/*
 * Plain subclasses without equals, so match roles with is-checks, not ==.
 */
package app.model

sealed class RoleType {
    class Administrator: RoleType()

    class Supervisor: RoleType()

    class Operator: RoleType()

    class Observer: RoleType()

    class Guest: RoleType()

    class Custom: RoleType()
}
