package ru.melrano.sberinvestor.market.view.trade

import ui.avatar2.LetterAvatarDrawable
import request.f_2
import f6.a_2
import app.imageloader.ImageLoaderHolder
import inv.coreui.extensions.handleResult
import inv.network.entity.dictionary.Company
import inv.util.result.InvestorResult

internal class GetCompanyHandler(private val fragment: BuyFragment) : (InvestorResult<Company>) -> Unit {
	override fun invoke(result: InvestorResult<Company>) {
		// Loading needs no UI change here, and errors are delegated to handleResult.
		when (result) {
			is InvestorResult.Success -> {
				val imageView = fragment.binding.detailsWidget.logoView
				// The logo URL comes from viewModel.company, not result.data, while the avatar
				// letters below use result.data.name, so the two can describe different companies.
				val fileName = fragment.viewModel.company?.let { fragment.viewModel.imageUrlProvider.fullUrl(it.logoUrlSmall) }.orEmpty()
				val imageLoader = ImageLoaderHolder.imageLoader(imageView.context)
				val request = f_2.a_2(imageView.context)
				request.c = fileName
				request.i(imageView)
				request.j(a_2())
				// letter avatar is shown while the logo loads and when it fails
				val avatar = LetterAvatarDrawable(fragment.requireContext(), result.data.name)
				request.f(avatar)
				request.c(avatar)
				imageLoader.b(request.a())
			}
			is InvestorResult.Error -> result.handleResult()
			is InvestorResult.Loading -> Unit
		}
	}
}
