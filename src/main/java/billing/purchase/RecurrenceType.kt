/*
 * A sealed choice between a one-time purchase and a recurring plan billed at one of five fixed
 * periods.
 */
package billing.purchase

/**
 * How often a product is paid for: once (forever) or every period of a recurring plan.
 */
sealed interface RecurrenceType

object ForeverRecurrence : RecurrenceType

class RecurringPlan(val period: RecurrencePeriod) : RecurrenceType

enum class RecurrencePeriod {
    WEEKLY,
    MONTHLY,
    TRIMONTHLY,
    SEMIANNUALLY,
    ANNUALLY
}
