package inv.feature.collection.presentation.cell

// CollectionHeaderCell.bind2, the action button's Gifts case: TechCollectionType (an enum here) has no Gifts kind.
            secondHeaderField.setButtonActionOnClickListener {
                // Only Gifts collections react to the button; for other types it shows but a tap
                // does nothing.
                if (collectionType is TechCollectionType.Gifts) {
                    collectionType.suggestGiftAction.invoke()
                }
            }
