/*
 * Groups use cases so that `start` and `destroy` reach each one in constructor order.
 */
package co.belsano.lighthouse.shared.domain

class UseCaseFactory(
    private vararg val useCases: UseCase<*>
) {

    fun start() = useCases.forEach { useCase ->
        useCase.start()
    }

    fun destroy() = useCases.forEach { useCase ->
        useCase.destroy()
    }
}
