package co.belsano.lighthouse.shared.redux.states
