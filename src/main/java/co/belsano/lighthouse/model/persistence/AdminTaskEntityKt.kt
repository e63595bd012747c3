package co.belsano.lighthouse.model.persistence
