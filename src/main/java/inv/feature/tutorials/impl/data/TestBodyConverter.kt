/*
 * Function object that converts a TestResponse by passing its body to the repository's
 * unusedMapper. It throws IllegalArgumentException when the body is null.
 */
package inv.feature.tutorials.impl.data

import inv.feature.tutorials.impl.data.model.response.test.TestResponse

internal class TestBodyConverter(private val repository: TutorialRepositoryImpl) : (TestResponse) -> Any? {
    override fun invoke(response: TestResponse) =
        repository.unusedMapper.convert(
            requireNotNull(response.body)
        )
}
