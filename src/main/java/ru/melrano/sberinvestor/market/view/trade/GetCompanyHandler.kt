/*
 * On a successful company result, loads the logo into the instrument block's image through the
 * shared Coil loader, circle-cropped. A letter avatar built from the company name serves as
 * placeholder and error image. Errors go to handleResult, and Loading is ignored.
 */
package ru.melrano.sberinvestor.market.view.trade

import ui.avatar2.LetterAvatarDrawable
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import app.imageloader.ImageLoaderHolder
import inv.coreui.extensions.handleResult
import inv.network.entity.dictionary.Company
import inv.util.result.InvestorResult

internal class GetCompanyHandler(private val fragment: BuyFragment) : (InvestorResult<Company>) -> Unit {
	override fun invoke(result: InvestorResult<Company>) {
		when (result) {
			is InvestorResult.Success -> {
				val imageView = fragment.binding.vInstrument.thirdView as android.widget.ImageView
				// The URL is built from viewModel.company, while the avatar uses result.data, so
				// the logo and the letters can come from different objects. A null company gives
				// an empty string as the request data.
				val fileName = fragment.viewModel.company?.let { fragment.viewModel.logoUrlProvider.buildUrl(it.logoUrlSmall) }.orEmpty()
				val imageLoader = ImageLoaderHolder.getImageLoader(imageView.context)
				val request = ImageRequest.Builder(imageView.context)
				request.data(fileName)
				request.target(imageView)
				request.transformations(CircleCropTransformation())
				// letter avatar is shown while the logo loads and when it fails
				val avatar = LetterAvatarDrawable(fragment.requireContext(), result.data.name)
				request.placeholder(avatar)
				request.error(avatar)
				imageLoader.enqueue(request.build())
			}
			is InvestorResult.Error -> result.handleResult()
			is InvestorResult.Loading -> Unit
		}
	}
}
