// Moved unchanged out of IboDetailsFragment.kt so that the details screen could join the build.
// Not compiled. Goes back when what it calls compiles: IboParticipationClickListener opens
// IboParticipationScreen, whose IboParticipationFragment is still listed in build-pending.txt.
//
// The import, from the top of the file:
import app.dcm.clicks.IboParticipationClickListener

// The rating observer's branch for IboPreCheckState.Allowed; it stood between the Passed branch
// and the QualificationRequired branch (`} else if (status is IboPreCheckState.QualificationRequired) {`):
            } else if (status is IboPreCheckState.Allowed) {
                // The same model is given to the caption's click listener and to the participation
                // listener.
                val model = status.model

                binding.agreementButtonView.visibility = View.VISIBLE
                binding.agreementButtonView.setButtonText(R.string.ibo_details_button_participate)

                binding.agreementButtonView.checkableView.setCheckableText(
                    getString(R.string.ibo_details_button_participate_caption),
                    DispatchClickListener(3, binding.agreementButtonView, model)
                )
                binding.agreementButtonView.setOnButtonClickListener(
                    IboParticipationClickListener(
                        this,
                        model,
                        binding.agreementButtonView,
                        status.accountInfo
                    )
                )
