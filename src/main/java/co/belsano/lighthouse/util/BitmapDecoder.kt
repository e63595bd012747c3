package co.belsano.lighthouse.util
