package co.belsano.lighthouse.shared.device
